/*
 * Integer result codes for the Epg application: 0 is success and each failure is a distinct
 * negative value. The causes include empty or unparsable JSON, invalid parameters, bad URLs, HTTP
 * errors, search errors, thread interruption, a missing targeted event, and an unknown error.
 */
package com.dalvavan.gguide.android;

/**
 * EpgアプリケーションのResultCode
 *
 */
public final class EpgStatusCode {
	public static final int SUCCESS = 0;
	public static final int FAILURE_JSON_LENGTH_ZERO = -1;
	public static final int FAILURE_JSON_PARSE_ERROR = -2;
	public static final int FAILURE_INVALID_PARAM = -3;
	public static final int FAILURE_MALFORMED_URL = -4;
	public static final int FAILURE_HTTP_IO_EXCEPTION = -5;
	public static final int FAILURE_SEARCH_PARAM_INVALID = -6;
	public static final int FAILURE_SEARCH_SERVER_ERROR = -7;
	public static final int FAILURE_HTTP_NOT_FOUND = -8;
	public static final int FAILURE_HTTP_CLIENT_PROTO_EXCEPTION = -9;
	public static final int FAILURE_THREAD_INTERRUPTED = -10;
	public static final int FAILURE_HTTP_ILLEGAL_STATE_EXCEPTION = -11;
	public static final int FAILURE_HTTP_INTERNAL_SERVER_ERROR = -12;

	/**
	 * Values -13 to -16 are not defined in this class.
	 */
	public static final int FAILURE_TARGETED_EVENT_NOT_FOUND = -17;

	public static final int FAILURE_UNKNOWN_ERROR = -100;
}
