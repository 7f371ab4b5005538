/*
 * Disables a TextView for sixty seconds while showing the seconds left beside its original text,
 * then re-enables it with that text underlined. onPreExecute blocks clicks on the UI thread.
 * doInBackground sleeps one second per step and publishes the step index. onProgressUpdate turns
 * that index into the seconds remaining.
 */
package com.rendabex.sdk;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

final class CountdownTask extends AsyncTask {
    private TextView label;
    private String originalText;
    private int totalSeconds;

    public CountdownTask(PageHost pageHost, TextView textView, int i) {
        this.label = textView;
        if (textView != null) {
            // The text is captured once, so every progress update and the final underlined label
            // are built from the same base text.
            this.originalText = textView.getText().toString();
        }
        this.totalSeconds = 60;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object... objArr) {
        for (int i = 0; i < this.totalSeconds; i++) {
            try {
                Thread.sleep(1000L);
                publishProgress(new Integer[]{Integer.valueOf(i)});
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        this.label.setText(Html.fromHtml("<u>" + this.originalText + "</u>"));
        this.label.setClickable(true);
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        this.label.setClickable(false);
    }

    @Override // android.os.AsyncTask
    protected final void onProgressUpdate(Object... objArr) {
        Integer[] numArr = (Integer[]) objArr;
        // Step index i arrives after i+1 seconds, so the label shows 60 - i. That gives 60 after
        // the first second, down to 1 after the sixtieth, before onPostExecute restores the text.
        this.label.setText(new StringBuilder(String.valueOf(this.originalText)).append(" (").append(this.totalSeconds - numArr[0].intValue()).append("秒后可再次操作)").toString());
    }
}
