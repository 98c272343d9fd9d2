/*
 * Adds a tag entry under the innermost open traced call of the current thread.
 */
package com.ralbero.starter.log.tracelog.domain;

import com.ralbero.starter.log.tracelog.holder.TraceLogHolder;

/**
 * 手动添加TraceLog标签<br/>
 * 非必要不手动加
 *
 */
public final class TraceLog {

	private TraceLog(){

	}

	/**
	 *
	 * @param values 标签内容
	 */
	public static void record(String... values){
		// Only push is called, not pushId, so nothing nests under a tag.
		TraceData traceData=new TraceData(values);
		TraceLogHolder.push(traceData);
	}
}
