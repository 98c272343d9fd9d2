package com.ralbero.starter.spring.utils.content;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * <p>描述：扫描包下带注解的类</p>
 */
public class ClassResourceLoaderAware {

    /**
     * The classes under the package, sub-packages and other jars included, that carry one of the annotations
     * (annotation types, taken raw so that an array of them can be passed as it is).
     */
    @SuppressWarnings("unchecked")
    public static Set<Class<?>> scan(String basePackage, Class... annotations) {
        // Passing false drops the default filters, so only the annotations added below select
        // classes. With no annotations, nothing matches.
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        for (Class annotation : annotations) {
            provider.addIncludeFilter(new AnnotationTypeFilter((Class<? extends Annotation>) annotation));
        }
        // LinkedHashSet keeps the scan order and drops duplicates.
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (BeanDefinition definition : provider.findCandidateComponents(basePackage)) {
            // Classes are loaded with this class's own class loader.
            classes.add(ClassUtils.resolveClassName(definition.getBeanClassName(), ClassResourceLoaderAware.class.getClassLoader()));
        }
        return classes;
    }
}
