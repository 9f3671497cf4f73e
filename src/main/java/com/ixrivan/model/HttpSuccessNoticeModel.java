/*
 * Declares no fields, so parsing JSON into it keeps no data from the response.
 */
package com.ixrivan.model;

public class HttpSuccessNoticeModel {
}
