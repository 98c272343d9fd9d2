/*
 * Template method that maps a resource path through Spring's ResourceUrlProvider, falling back to
 * the path it was given.
 */
package com.ralbero.starter.template.freemarker.template;

import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import org.springframework.web.servlet.resource.ResourceUrlProvider;

/**
 * encode url method
 **/
public class EncodeUrlMethod implements TemplateMethodModelEx {


    ResourceUrlProvider resourceUrlProvider;
    public EncodeUrlMethod(ResourceUrlProvider resourceUrlProvider) {
        this.resourceUrlProvider = resourceUrlProvider;
    }

    /**
     * Requires exactly one argument and uses its string form. A null or blank lookup result falls
     * back to that argument, so _v("/js/app.js") yields either the provider's public URL or
     * /js/app.js unchanged.
     */
    @Override
    public Object exec(List argList) throws TemplateModelException {
        if (argList.size() != 1) {
            throw new TemplateModelException("Wrong arguments!");
        }
        String url = this.resourceUrlProvider.getForLookupPath(argList.get(0).toString());
        if(url != null && !"".equals(url.trim())){
            return url;
        } else {
            return argList.get(0).toString();
        }
    }
}
