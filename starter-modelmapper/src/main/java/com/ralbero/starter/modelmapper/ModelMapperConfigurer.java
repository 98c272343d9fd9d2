package com.ralbero.starter.modelmapper;

import org.modelmapper.ModelMapper;

/**
 * ModelMapper配置接口，允许业务侧实现以下方法：
 *
 * @Component public class CustomModelMapperConfigurer implements ModelMapperConfigurer {
 *
 * @Override public void configure(ModelMapper mapper) {
 * mapper.getConfiguration()
 * .setMatchingStrategy(Loose)
 * .setMethodAccessLevel(PRIVATE)
 * .setFieldAccessLevel(PRIVATE);
 * }
 * }
 */
public interface ModelMapperConfigurer {

	/**
	 * Implementations receive the shared ModelMapper and change its configuration in place;
	 * nothing is returned, so the changes must be made on this instance.
	 */
	void configure( ModelMapper modelMapper );
}
