/*
 * Extends Shiro's web subject factory so that each subject it builds has session creation turned
 * off, then leaves the rest of the building to the parent class.
 */
package com.ralbero.starter.shiro.support;

import com.ralbero.starter.shiro.properties.ShiroProperties;

import org.apache.shiro.subject.Subject;
import org.apache.shiro.subject.SubjectContext;
import org.apache.shiro.web.mgt.DefaultWebSubjectFactory;

/**
 * 无状态的subject工厂：创建的subject不再创建session
 *
 */
public class CustomDefaultSubjectFactory extends DefaultWebSubjectFactory {

    private final ShiroProperties shiroProperties;

    public CustomDefaultSubjectFactory(ShiroProperties shiroProperties) {
        this.shiroProperties = shiroProperties;
    }

    @Override
    public Subject createSubject(SubjectContext context) {
        //不创建session
        context.setSessionCreationEnabled(false);
        // The flag is set on the context before delegating, because the parent builds the subject
        // from that context.
        return super.createSubject(context);
    }
}
