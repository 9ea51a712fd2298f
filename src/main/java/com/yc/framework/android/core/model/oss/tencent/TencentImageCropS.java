package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅图片自动裁剪原图的静态区域
 * 
 */
public class TencentImageCropS extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 宽度 **/
	private int width;

	/** 高度 **/
	private int height;

	/**
	 * 构造方法
	 */
	public TencentImageCropS() {
		super(TencentActionType.CROP_S);
	}

	/**
	 * 初始化宽度
	 * 
	 * @param width
	 *            宽度
	 * @return 返回腾迅图片自动裁剪原图的静态区域
	 */
	public TencentImageCropS width(int width) {
		this.width = width;
		return this;
	}

	/**
	 * 初始化高度
	 * 
	 * @param height
	 *            高度
	 * @return 返回腾迅图片自动裁剪原图的静态区域
	 */
	public TencentImageCropS height(int height) {
		this.height = height;
		return this;
	}

	/**
	 * 获取宽度
	 * 
	 * @return 返回宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 获取高度
	 * 
	 * @return 返回高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 转换为参数
	 * 
	 * @return 返回参数
	 */
	@Override
	protected String transformParam() {
		// The parameter is dropped only when both sides are zero or negative. One positive side is
		// enough.
		if (width <= 0 && height <= 0) {
			return null;
		}
		// A side that is not positive is written as 0. For example, width 200 with height unset
		// gives "/200x0".
		return SPLIT_GROUP + (width > 0 ? width : 0) + "x" + (height > 0 ? height : 0);
	}

}
