/*
 * One HTTP request: its URL, method, headers and a map that Gson sends as the JSON body.
 */
package com.Melvilia.TreatApp.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

@Keep
public class RequestData implements Serializable {
  public String url;
  public String requestMethod;
  public Map<String, Object> headers;
  public Map<String, Object> body;
}
