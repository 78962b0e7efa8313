/*
 * Sends feedback saved as JSON in preferences to the server from a background Worker. doWork
 * raises user_feedback_service_flag, checks the network and calls sendUserFeedback. That method
 * parses the stored JSON into a RatingFeedback and enqueues an asynchronous addFeedback call. The
 * stored JSON is cleared only when the reply is successful with body status 200, so otherwise it
 * stays for a later run. The flag is set back to false on each path, including after the callback
 * fires.
 */
package com.cydanex.bookkeeping.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiFactory;
import response.AddFeedbackResponse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.network.requestModel.RatingFeedback;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.Date;

public class UserFeedbackIntentService extends Worker {
    /**
     * Kept because the enqueued callback writes preferences through it after doWork has already
     * returned.
     */
    Context context;

    public UserFeedbackIntentService(Context context, WorkerParameters params) {
        super(context, params);
        this.context=context;
    }

    public void sendUserFeedback() {
        try {
            String jsonString = PreferenceUtils.readFromPreferences(context, "user_feedback", "");
            Utils.printLogVerbose("Feedback_called", " Message == " + jsonString);
            // An empty value, which is also the read default, means no feedback is waiting.
            if (!TextUtils.isEmpty(jsonString)) {
                Utils.printLogVerbose("Feedback_called", " called" + new Date().getTime());
                RatingFeedback ratingFeedback = new Gson().fromJson(jsonString, RatingFeedback.class);
                ApiFactory.createService().addFeedback(ratingFeedback).enqueue(new Callback<AddFeedbackResponse>() {
                    @Override
                    public void onResponse(Call<AddFeedbackResponse> call, Response<AddFeedbackResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                // Clearing the JSON here is what stops the same feedback from
                                // being sent again on the next run.
                                PreferenceUtils.saveToPreferences(context, "user_feedback", "");
                                Utils.printLogVerbose("Feedback_called", " Success" + new Date().getTime());
                            }
                        }
                        PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",false);
                    }

                    @Override
                    public void onFailure(Call<AddFeedbackResponse> call, Throwable t) {
                        PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",false);
                    }
                });
            }
            else {
                PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",false);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",false);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("RUN" ,"onHandleIntent: Running User Feedback");
        PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",true);
        if (Utils.isNetworkAvailable(getApplicationContext())){
            sendUserFeedback();
        }
        else{
            PreferenceUtils.saveToPreferences(context,"user_feedback_service_flag",false);
        }
        // Success is returned right away, before the enqueued call has finished and even when
        // offline; the feedback stays stored for a later run.
        return ListenableWorker.Result.success();
    }
}
