/*
 * Batches named backend calls and reports once for the whole batch. addCall queues a name and an
 * optional parameter. doCalls hands each one to EndpointService with this object as the callback,
 * and the success and failure callbacks count answers until every queued call has replied.
 */
package com.ixmerex.fan.service.aws;

import android.content.Context;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.service.EndpointService;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handle all calls to aws
 */
public class AwsCallManager implements AwsCallback {
  private EndpointService endpointService;
  private CallManagerCallback callback;
  private ArrayList<String> callsFinished;
  private ArrayList<String> callsToDo;
  private ArrayList<Object> callParams;
  /**
   * Records whether each call name last succeeded; names start FALSE, so a call that never reports
   * success still counts as failed at the end.
   */
  private ConcurrentHashMap<String, Boolean> callStatus = new ConcurrentHashMap<>();
  private String lastFailureMessage;
  private Context context;

  public void addCall(String callName) {
    // NullParam marks "no parameter" so doAllCalls picks the overload without one; an explicit
    // null argument still goes to the overload with a parameter.
    addCall(callName, new NullParam());
  }

  public void addCall(String callName, Object paramObject) {
    callStatus.put(callName, Boolean.FALSE);
    callsToDo.add(callName);
    callParams.add(paramObject);
  }

  public interface CallManagerCallback {
    void onSuccess();
    void onFailure(String message);
    void onUpdate(String message);
  }

  public AwsCallManager(Context context) {
    endpointService = new EndpointService(context);
    this.context = context;
    callsFinished = new ArrayList<>();
    callsToDo = new ArrayList<>();
    callParams = new ArrayList<>();
  }

  /**
   * Walks callsToDo and callParams by the same index, which addCall keeps aligned by always
   * appending to both.
   */
  private void doAllCalls() {
    for (int i = 0; i < this.callsToDo.size(); i++) {
      String call = callsToDo.get(i);
      Object paramObject = callParams.get(i);
      if (paramObject instanceof NullParam) {
        endpointService.doAwsCallByType(call,this);
      }else{
        endpointService.doAwsCallByType(call,this,paramObject);
      }
    }
  }

  public boolean areAllCallsFinished() {
    // Compares counts only: with two queued calls, the second answer of either kind makes this
    // true.
    return this.callsFinished.size() == this.callsToDo.size();
  }

  public void clear(){
    this.callsFinished.clear();
    this.callStatus.clear();
    this.callsToDo.clear();
    this.callParams.clear();
  }

  public void doCalls(CallManagerCallback callback) {
    this.callback = callback;
    doAllCalls();
  }

  @Override
  public void onFailure(String callName, String message) {
    callStatus.put(callName, Boolean.FALSE);
    lastFailureMessage = message;
    this.callsFinished.add(callName);
    // A failure that completes the batch reports its own message; earlier failure messages are
    // kept only in lastFailureMessage.
    if (areAllCallsFinished() && callback != null) {
      callback.onFailure(message);
    }
  }

  @Override
  public void onSuccess(AwsResponse awsResponse) {
    // The response tag is used as the call name, so it must equal the name given to addCall for
    // that entry to turn TRUE.
    callStatus.put(awsResponse.getTag(), Boolean.TRUE);
    this.callsFinished.add(awsResponse.getTag());

    if (callback != null) {
      if(context != null) {
        // localized "updated" string resource
        callback.onUpdate(context.getString(R.string.updated) + " " + awsResponse.getTag());
      } else {
        callback.onUpdate("Updated " + awsResponse.getTag());
      }
    }

    if (areAllCallsFinished() && callback != null) {
      // Example: A fails, then B succeeds last; every call has answered but A is still FALSE, so
      // onFailure gets A's message.
      if (callStatus.containsValue(Boolean.FALSE)) {
        callback.onFailure(lastFailureMessage);
      } else {
        callback.onSuccess();
      }
    }
  }

  private class NullParam {
    public NullParam() {
    }
  }
}
