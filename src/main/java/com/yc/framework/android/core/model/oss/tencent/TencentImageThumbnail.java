/*
 * Describes a resize action whose parameter text is chosen by a resize type from three inputs: a
 * value, a width and a height, each set through chained setters. transformParam asks getParam for
 * the text and prefixes "/" only when it is non-empty. Within getParam, fields that the chosen
 * type does not use are never read.
 */
package com.yc.framework.android.core.model.oss.tencent;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.enums.oss.tencent.TencentResizeType;
import com.yc.framework.android.core.util.NumberUtils;

/**
 * 腾迅图片缩放
 * 
 */
public class TencentImageThumbnail extends BaseTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 腾迅图片缩放类型 **/
	private TencentResizeType resizeType;

	/** 缩放参数 **/
	private int value;

	/** 宽度 **/
	private int width;

	/** 高度 **/
	private int height;

	/**
	 * 构造方法
	 */
	public TencentImageThumbnail() {
		super(TencentActionType.THUMBNAIL);
	}

	/**
	 * 初始化图片缩放类型
	 * 
	 * @param resizeType
	 *            图片缩放类型
	 * @return 返回腾迅图片缩放
	 */
	public TencentImageThumbnail resizeType(TencentResizeType resizeType) {
		this.resizeType = resizeType;
		return this;
	}

	/**
	 * 初始化缩放参数
	 * 
	 * @param value
	 *            缩放参数
	 * @return 返回腾迅图片缩放
	 */
	public TencentImageThumbnail value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * 初始化宽度
	 * 
	 * @param width
	 *            宽度
	 * @return 返回腾迅图片缩放
	 */
	public TencentImageThumbnail width(int width) {
		this.width = width;
		return this;
	}

	/**
	 * 初始化高度
	 * 
	 * @param height
	 *            高度
	 * @return 返回腾迅图片缩放
	 */
	public TencentImageThumbnail height(int height) {
		this.height = height;
		return this;
	}

	/**
	 * 获取图片缩放类型
	 * 
	 * @return 返回图片缩放类型
	 */
	public TencentResizeType getResizeType() {
		return resizeType;
	}

	/**
	 * 获取缩放参数
	 * 
	 * @return 返回缩放参数
	 */
	public int getValue() {
		return value;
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
		String param = getParam();
		// TextUtils.isEmpty treats null as empty, so a missing resize type or a size that fails
		// its check returns null rather than a bare "/".
		if (TextUtils.isEmpty(param)) {
			return null;
		} else {
			return SPLIT_GROUP + param;
		}
	}

	/**
	 * 获取参数
	 * 
	 * @return 返回参数
	 */
	private String getParam() {
		if (resizeType == null) {
			return null;
		}
		String param = null;
		// Each case checks only the inputs it uses and leaves param null when they are not
		// positive.
		switch (resizeType) {
		// With value 50 this gives "!50p".
		case SCALE:
			if (value > 0) {
				param = "!" + value + "p";
			}
			break;
		// Width 300 gives "!300px"; in the next case, height 200 gives "!x200p".
		case SCALE_W:
			if (width > 0) {
				param = "!" + width + "px";
			}
			break;
		case SCALE_H:
			if (height > 0) {
				param = "!x" + height + "p";
			}
			break;
		case SCALE_TO_W:
			if (width > 0) {
				param = width + "x";
			}
			break;
		case SCALE_TO_H:
			if (height > 0) {
				param = "x" + height;
			}
			break;
		// The three width-and-height cases need at least one positive side and pass both sides
		// through getPositiveInteger. With width 400 and height 300 they give "400x300",
		// "!400x300r" and "400x300!" respectively.
		case SCALE_WH_MAX:
			if (width > 0 || height > 0) {
				param = NumberUtils.getPositiveInteger(width) + "x" + NumberUtils.getPositiveInteger(height);
			}
			break;
		case SCALE_WH_MIN:
			if (width > 0 || height > 0) {
				param = "!" + NumberUtils.getPositiveInteger(width) + "x" + NumberUtils.getPositiveInteger(height) + "r";
			}
			break;
		case SCALE_TO_WH:
			if (width > 0 || height > 0) {
				param = NumberUtils.getPositiveInteger(width) + "x" + NumberUtils.getPositiveInteger(height) + "!";
			}
			break;
		// With value 10000 this gives "10000@".
		case AREA:
			if (value > 0) {
				param = value + "@";
			}
			break;
		default:
			break;
		}
		return param;
	}

}
