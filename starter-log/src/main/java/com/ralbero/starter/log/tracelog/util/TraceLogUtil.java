/*
 * Formats one request's collected entries into a single multi-line info message on the "TRACELOG"
 * logger. Each line shows the entry's offset and duration, indented by nesting depth, followed by
 * a description padded to a common column. The static enable and maxShowParam fields are set by
 * TraceLogFilter.init, and are read by the aspect and by valueToString.
 */
package com.ralbero.starter.log.tracelog.util;

import com.ralbero.starter.log.tracelog.domain.TraceData;
import com.ralbero.starter.log.tracelog.domain.TraceLogDataType;
import com.ralbero.starter.utils.lang.Strings;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TraceLogUtil {

	private static final Logger log = LoggerFactory.getLogger("TRACELOG");

	private static final int DEFAULT_MAX_SHOW_PARAM = 10;

	/** 是否可用 */
	private static boolean enable;

	private static int  maxShowParam = DEFAULT_MAX_SHOW_PARAM;


	private TraceLogUtil(){}


	/**
	 * Caps how many array elements valueToString prints before it writes an ellipsis.
	 */
	public static void setMaxShowParam(int maxShowParam) {
		TraceLogUtil.maxShowParam = maxShowParam;
	}


	/**
	 * Consumes the stack. Entries are taken oldest first, so each parent is processed before its
	 * children.
	 */
	public static void log(Deque<TraceData> stack){
		List<TraceData> dataList=new ArrayList<>();
		List<String> timeStrList=new ArrayList<>();
		StringBuilder sb=new StringBuilder();
		TraceData root=stack.pollLast();
		long startTime=0;
		// Offsets are relative to the root: a root running from 1000 to 1250 gives
		// "0->250(250ms)".
		long useTime=root.getEndTime()-root.getBeginTime();
		timeStrList.add(startTime+"->"+(startTime+useTime)+"("+useTime+"ms)");
		dataList.add(root);

		sb.append("[").append(root.getTagName()+"] [").append(useTime+"]");
		sb.append("\r\n");

		int deep=0;
		// Maps each entry id to its depth, so a child's depth is its parent's plus one.
		Map<String, Integer> deepMap=new ConcurrentHashMap<>();
		deepMap.put(root.getId(), 0);

		TraceData data=null;
		int maxUseTimeStrLen=0;
		while (!stack.isEmpty()) {
			data=stack.pollLast();

			startTime=data.getBeginTime()-root.getBeginTime();
			useTime=data.getEndTime()-data.getBeginTime();
			String useTimeStr="";
			if(data.getType() == TraceLogDataType.METHOD){
				deep=deepMap.get(data.getParentId())+1;
				deepMap.put(data.getId(), deep);
				// An entry at depth 2 that begins 30 ms after the root and runs 20 ms gives four
				// spaces followed by "30->50(20ms)".
				useTimeStr=Strings.newString(' ',deep*2)+startTime+"->"+(startTime+useTime)+"("+useTime+"ms)";
			}else if(data.getType() == TraceLogDataType.TAG){
				// A tag's depth is not stored, because no entry can have a tag as its parent.
				deep=deepMap.get(data.getParentId())+1;
				useTimeStr=Strings.newString(' ',deep*2)+startTime+"(AT)";
			}else{
				// Any other type below the root gets an empty time string but is still listed.
				log.warn("Inner error,not support type {}", data.getType());
			}
			timeStrList.add(useTimeStr);
			dataList.add(data);
			if(maxUseTimeStrLen < useTimeStr.length()){
				maxUseTimeStrLen=useTimeStr.length();
			}
		}

		for(int i=0;i<timeStrList.size();i++){
			String timeStr=timeStrList.get(i);
			sb.append(timeStr);
			// Pads each time string to the longest one plus a space: with a longest width of 14
			// and a width of 10, five spaces are added.
			sb.append(Strings.newString(' ',maxUseTimeStrLen-timeStr.length()+1));
			sb.append(traceDataToString(dataList.get(i))).append("\r\n");
		}

		log.info("{}", sb);

	}

	/**
	 * Renders the begin timestamp followed by a type-specific description.
	 */
	private static StringBuilder traceDataToString(TraceData data){
		StringBuilder sb=new StringBuilder();

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		sb.append(formatter.format(data.getBeginTime())).append(" ");

		//WEB请求
		if(data.getType() == TraceLogDataType.WEB){
			sb.append(data.getTagName());
			sb.append(parameterMapToString(data.getParameterMap()));
			//METHOD
		}else if(data.getType() == TraceLogDataType.METHOD){
			sb.append(methodToString(data.getMethod(),data.getArguments()));
			//Tag标签
		}else if(data.getType() == TraceLogDataType.TAG){
			sb.append(data.getTagName());
		}else{
			log.warn("Inner error,not support type {}", data.getType());
		}
		return sb;
	}


	/**
	 * 是否启用
	 */
	public static boolean isEnable() {
		return enable;
	}

	/**
	 * 启用
	 */
	public static void setEnable(boolean enable) {
		TraceLogUtil.enable = enable;
	}

	/**
	 * Array classes are written in source style, so int[][] gives "int[][]" instead of the JVM
	 * form "[[I".
	 */
	private static String getTypeName(Class<?> type) {
		if (type.isArray()) {
			try {
				Class<?> cl =  type;
				int dimensions = 0;
				while (cl.isArray()) {
					dimensions++;
					cl = cl.getComponentType();
				}
				StringBuilder sb = new StringBuilder();
				sb.append(cl.getName());
				for (int i = 0; i < dimensions; i++) {
					sb.append("[]");
				}
				return sb.toString();
			} catch (Exception e) {
				log.warn(e.getMessage(), e);
			}
		}
		return type.getName();
	}

	/**
	 * A map {a=[x], b=[y,z]} gives " parameterMap={a:x,b:["y","z"]}". A key with no values shows
	 * only "key:".
	 */
	private static CharSequence parameterMapToString(Map<String, String[]> parameterMap){
		StringBuilder sb=new StringBuilder();

		sb.append(" parameterMap={");

		String separator="";
		for(Map.Entry<String, String[]> entry:parameterMap.entrySet()){
			String key=entry.getKey();
			String[] values=entry.getValue();
			sb.append(separator).append(key).append(":");
			separator=",";
			if(values.length==1){
				sb.append(values[0]);
			}else if(values.length>1){
				sb.append("[");
				for(int i=0;i<values.length-1;i++){
					String value=values[i];
					sb.append(valueToString(value)).append(",");
				}
				sb.append("\"").append(values[values.length-1]).append("\"");
				sb.append("]");
			}
		}

		sb.append('}');
		return sb;

	}

	/**
	 * Produces text such as "com.x.Foo.bar(int,java.lang.String) Args={1,"a"}". Null args leave
	 * the braces empty. Any exception is turned into text by Strings.concat instead of being
	 * thrown.
	 */
	private static String methodToString(Method method,Object[] args)
	{
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(getTypeName(method.getDeclaringClass())).append('.');
			sb.append(method.getName()).append('(');
			Class<?>[] params =  method.getParameterTypes();
			for (int i = 0; i < params.length; i++) {
				sb.append(getTypeName(params[i]));
				if (i < params.length - 1) {
					sb.append(',');
				}
			}
			sb.append(')');
			sb.append(" Args={");
			if(args!=null){
				for (int i = 0; i < args.length; i++) {
					Object arg=args[i];
					sb.append(valueToString(arg));
					if (i < args.length - 1) {
						sb.append(',');
					}
				}
			}


			sb.append('}');
			return sb.toString();
		} catch (Exception e) {
			return Strings.concat("<", e, ">");
		}
	}

	/**
	 * Strings and Dates are quoted, numbers and booleans are printed bare, arrays are printed
	 * element by element, and other objects go through ToStringBuilder.reflectionToString.
	 */
	private static String valueToString(Object arg){
		try {
			StringBuilder sb = new StringBuilder();
			if (arg == null) {
				sb.append("null");
			} else if (arg instanceof String) {
				sb.append('"').append(arg).append('"');
			} else if(arg instanceof Date) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				sb.append('"').append(formatter.format(arg)).append('"');
			} else if (arg.getClass().isPrimitive()
					|| arg instanceof Number
					|| arg instanceof Boolean) {
				sb.append(arg);
			} else if (arg.getClass().isArray()) {
				// Read through Array so primitive arrays, such as int[] or byte[], are shown too.
				int length = Array.getLength(arg);

				sb.append("[");
				if (length == 1) {
					sb.append(Array.get(arg, 0));
				} else if (length > 1) {
					// With maxShowParam 2 and an int array holding 0 to 9, the output is
					// "[0,1,2,...,9]". With three elements, no ellipsis is written.
					int index = 0;

					for (; index < length - 1; index++) {
						Object value = Array.get(arg, index);

						sb.append(valueToString(value)).append(",");

						// After maxShowParam+1 elements "..." is added and the loop ends; the last
						// element is printed after it.
						if (index >= maxShowParam) {
							sb.append("...").append(",");
							break;
						}
					}

					sb.append(Array.get(arg, length - 1));
				}
				sb.append("]");
			} else {
				sb.append(ToStringBuilder.reflectionToString(arg));
			}

			return sb.toString();
		} catch (Exception e) {
			// A failing toString becomes inline text, so one bad argument does not stop the trace
			// line from being written.
			return Strings.concat("<", e, ">");

		}
	}
	
	


	
	
}
