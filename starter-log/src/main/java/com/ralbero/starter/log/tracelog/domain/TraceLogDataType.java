/*
 * Kinds of trace entry, each formatted differently by TraceLogUtil.
 */
package com.ralbero.starter.log.tracelog.domain;

public enum TraceLogDataType {

    WEB,
    METHOD,
    TAG

}
