/*
 * Describes a crop action whose parameter depends on a crop type plus a width and a height, set
 * through chained setters. transformParam asks getParam for the text and prepends "/" only when
 * something was produced.
 */
package com.yc.framework.android.core.model.oss.tencent;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;
import com.yc.framework.android.core.enums.oss.tencent.TencentCropType;
import com.yc.framework.android.core.util.NumberUtils;

public class TencentImageCrop extends BaseTencentImageBean {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	private TencentCropType cropType;

	private int width;

	private int height;

	public TencentImageCrop() {
		super(TencentActionType.CROP);
	}

	public TencentImageCrop cropType(TencentCropType cropType) {
		this.cropType = cropType;
		return this;
	}

	public TencentImageCrop width(int width) {
		this.width = width;
		return this;
	}

	public TencentImageCrop height(int height) {
		this.height = height;
		return this;
	}

	public TencentCropType getCropType() {
		return cropType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	protected String transformParam() {
		String param = getParam();
		// TextUtils.isEmpty treats null as empty, so an unset crop type or unusable sizes return
		// null instead of a lone "/".
		if (TextUtils.isEmpty(param)) {
			return null;
		} else {
			return SPLIT_GROUP + param;
		}
	}

	private String getParam() {
		if (cropType == null) {
			return null;
		}
		String param = null;
		// CROP writes both sides when either is positive, each through getPositiveInteger. CROP_W
		// and CROP_H write one side with "x" after or before it: width 200 gives "200x", height
		// 150 gives "x150".
		switch (cropType) {
		case CROP:
			if (width > 0 || height > 0) {
				param = NumberUtils.getPositiveInteger(width) + "x"
						+ NumberUtils.getPositiveInteger(height);
			}
			break;
		case CROP_W:
			if (width > 0) {
				param = width + "x";
			}
			break;
		case CROP_H:
			if (height > 0) {
				param = "x" + height;
			}
			break;
		default:
			break;
		}
		return param;
	}
}
