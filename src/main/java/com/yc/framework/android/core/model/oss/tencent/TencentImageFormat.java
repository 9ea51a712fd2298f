/*
 * Describes a format conversion action that carries one image type; its parameter is "/" followed
 * by that type's key.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.ImageType;
import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅图片转换为指定格式
 * 
 */
public class TencentImageFormat extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 腾迅图片类型 **/
	private ImageType type;

	/**
	 * 构造方法
	 */
	public TencentImageFormat() {
		super(TencentActionType.FORMAT);
	}

	/**
	 * 初始化腾迅图片类型
	 * 
	 * @param type
	 *            腾迅图片类型
	 * @return 返回腾迅图片转换为指定格式
	 */
	public TencentImageFormat type(ImageType type) {
		this.type = type;
		return this;
	}

	/**
	 * 获取腾迅图片类型
	 * 
	 * @return 返回腾迅图片类型
	 */
	public ImageType getType() {
		return type;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// Any type that ImageType.isTencent does not accept yields no parameter, so type.getKey()
		// below runs only on accepted types.
		if (!ImageType.isTencent(type)) {
			return null;
		}
		return SPLIT_GROUP + type.getKey();
	}

}
