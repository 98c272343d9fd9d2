/*
 * Per-thread stacks shared by the filter, the aspect and TraceLog.record. logHolder keeps every
 * entry pushed during a request, newest first. idHolder keeps the ids of the entries still open.
 */
package com.ralbero.starter.log.tracelog.holder;

import com.ralbero.starter.log.tracelog.domain.TraceData;
import com.ralbero.starter.log.tracelog.util.TraceLogUtil;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TraceLogHolder {
	
	private static final ThreadLocal<Deque<TraceData>> logHolder=new ThreadLocal<>();
	private static final ThreadLocal<Deque<String>> idHolder=new ThreadLocal<>();

	
	private TraceLogHolder(){}

	public static void start(){
		if(logHolder.get()==null){
			logHolder.set(new ArrayDeque<>());
		}
		logHolder.get().clear();
		
		if(idHolder.get()==null){
			idHolder.set(new ArrayDeque<>());
		}
		idHolder.get().clear();
	}
	
	public static void push(TraceData data){
		if(logHolder.get()==null){
			logHolder.set(new ArrayDeque<>());
		}
		if(idHolder.get()==null){
			idHolder.set(new ArrayDeque<>());
		}
		Deque<TraceData> dataStack=logHolder.get();
		Deque<String> idStack=idHolder.get();
		// An entry pushed while no id is open, such as the request root, becomes its own parent.
		String parentId=data.getId();
		if (!idStack.isEmpty()) {
			parentId = idStack.peek();
		}
		data.setParentId(parentId);
		
		dataStack.push(data);
	}
	
	/**
	 * pushId, popId, clear and log assume start or push has already created this thread's deques.
	 */
	public static void pushId(TraceData data){
		Deque<String> idStack=idHolder.get();
		idStack.push(data.getId());
	}
	
	public static String popId(){
		Deque<String> idStack=idHolder.get();
		return idStack.pop();
	}
	
	public static void clear(){
		logHolder.get().clear();
		idHolder.get().clear();
	}
	
	public static void log(){
		TraceLogUtil.log(logHolder.get());
	}
}
