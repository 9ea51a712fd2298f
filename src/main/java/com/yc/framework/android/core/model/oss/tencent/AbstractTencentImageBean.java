package com.yc.framework.android.core.model.oss.tencent;

import com.blankj.utilcode.util.LogUtils;
import com.yc.framework.android.core.enums.BaseEnum;
import com.yc.framework.android.core.model.oss.BaseImageBean;
import com.yc.framework.android.core.util.NumberUtils;

import java.io.IOException;

/**
 * 腾迅图片处理抽象类
 * 
 */
public abstract class AbstractTencentImageBean extends BaseImageBean {

	/** 分割组 **/
	public static final String SPLIT_GROUP = "/";
	/** 分割参数 **/
	protected static final String SPLIT_PARAM = "/";

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 拼接分隔符 **/
	public static void appendSplit(Appendable appendable) {
		// Appendable.append declares IOException, but a StringBuilder never throws it, so this
		// catch only matters for other Appendable types and just logs.
		try {
			appendable.append(SPLIT_PARAM);
		} catch (IOException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * 追加参数
	 * 
	 * @param builder
	 *            拼接对象
	 * @param paramKey
	 *            键
	 * @param paramValue
	 *            值
	 */
	protected void appendParam(StringBuilder builder, String paramKey, int paramValue) {
		// Every overload writes the same shape: separator, key, separator, value. For example, key
		// "w" with value 200 gives "/w/200".
		appendSplit(builder);
		builder.append(paramKey);
		appendSplit(builder);
		builder.append(paramValue);
	}

	/**
	 * 追加参数
	 * 
	 * @param builder
	 *            拼接对象
	 * @param paramKey
	 *            键
	 * @param paramValue
	 *            值
	 */
	protected void appendParam(StringBuilder builder, String paramKey, String paramValue) {
		appendSplit(builder);
		builder.append(paramKey);
		appendSplit(builder);
		builder.append(paramValue);
	}

	/**
	 * 追加参数
	 * 
	 * @param builder
	 *            拼接对象
	 * @param paramKey
	 *            键
	 * @param paramEnum
	 *            值
	 */
	protected void appendParam(StringBuilder builder, String paramKey, BaseEnum paramEnum) {
		appendSplit(builder);
		builder.append(paramKey);
		appendSplit(builder);
		// paramEnum must not be null. Its key, not its name, is what gets written.
		builder.append(paramEnum.getKey());
	}

	/**
	 * 追加参数
	 * 
	 * @param builder
	 *            拼接对象
	 * @param paramKey
	 *            键
	 * @param paramValue
	 *            值
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @param length
	 *            数字长度
	 */
	protected void appendParam(StringBuilder builder, String paramKey, int paramValue, int min, int max, int length) {
		appendSplit(builder);
		builder.append(paramKey);
		appendSplit(builder);
		// The value goes through NumberUtils.limitNumber with the given min, max and length before
		// it is appended.
		builder.append(NumberUtils.limitNumber(paramValue, min, max, length));
	}

}
