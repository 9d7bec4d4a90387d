/*
 * Callbacks through which the presenter drives the feedback screen: progress, tracking, success.
 */
package com.dx168.efsmobile.me.feedback;

public interface FeedbackView {
    void showProgress(boolean show);

    void sensor();

    void onSuccess();
}
