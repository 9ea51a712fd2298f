/*
 * Holds the action type that each concrete subclass passes in and turns it into the parameter
 * prefix, while subclasses supply the parameter text that follows.
 */
package com.yc.framework.android.core.model.oss.tencent;

import com.yc.framework.android.core.enums.oss.tencent.TencentActionType;

/**
 * 腾迅图片处理基础对象
 * 
 */
public abstract class BaseTencentImageBean extends AbstractTencentImageBean {

	/** 序列化ID **/
	private static final long serialVersionUID = 1L;

	/** 图片操作实体 **/
	private TencentActionType actionType;

	/**
	 * 构造方法
	 * 
	 * @param actionType
	 *            图片操作实体
	 */
	public BaseTencentImageBean(TencentActionType actionType) {
		this.actionType = actionType;
	}

	/**
	 * 获取图片操作实体
	 * 
	 * @return 返回图片操作实体
	 */
	public TencentActionType getActionType() {
		return actionType;
	}

	/**
	 * 获取前缀
	 * 
	 * @return 返回前缀
	 */
	@Override
	protected String getParamPrefix() {
		// For an action type whose key is k the prefix is "/k", so actionType must be non-null by
		// the time this runs.
		return SPLIT_GROUP + actionType.getKey();
	}

}
