/*
 * Runs one HTTP GET off the main thread and hands the response body back on the main thread. A
 * caller builds it with a base URL, optionally registers an HttpRequestListener, then calls
 * execute with query fragments. onPreExecute notifies the listener, doInBackground appends the
 * fragments and fetches with OkHttp, and onPostExecute delivers the body string. Any failure is
 * logged and delivers an empty string instead of an exception.
 */
package com.telnera.mercurydrug;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest  extends AsyncTask<String,Void,String> {
    private HttpRequestListener listener;
    private String url;
    private boolean debug = false;

    public HttpRequest (String link) {
        this(link, false);
    }

    public HttpRequest (String link, boolean debug) {
        url = link;
        this.debug = debug;
    }

    public void setHttpRequestListener(HttpRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        if(listener != null) {
            listener.onPreExecute();
        }

        if(debug) Log.d(getClass().getSimpleName(), url);
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        try {
            StringBuilder link = new StringBuilder(url);

            // Params come in key/value pairs; each pair is followed by "&"
            int i = 0;
            for(String param : params) {
                link.append(param);

                // Odd indexes close a pair: params "a=", "1", "b=", "2" give the base URL plus
                // "a=1&b=2&", with the trailing "&" included.
                if(i++%2 == 1) {
                    link.append("&");
                }
            }

            if(debug) Log.d(getClass().getSimpleName(), link.toString());

            OkHttpClient client = new OkHttpClient();

            // Only spaces are percent-encoded here; a string OkHttp cannot parse makes url()
            // throw, and the outer catch logs it.
            Request request = new Request.Builder()
                    .url(link.toString().replace(" ", "%20"))
                    .build();


            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status becomes an IOException, so the inner catch skips reading the
                // body and result stays empty.
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

                // Get response headers
                Headers responseHeaders = response.headers();
                for (int iHead = 0; iHead < responseHeaders.size(); iHead++) {
                    System.out.println(responseHeaders.name(iHead) + ": " + responseHeaders.value(iHead));
                }

                // Get response body
                result += response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch(Exception e) {
            Log.e("HttpRequest", "Exception", e);
        }

        return result;
    }

    @Override
    public void onPostExecute(String result) {
        if(listener != null) {
            listener.onPostExecute(result);
        }

        if(debug) Log.d(getClass().getSimpleName(), result);
    }

    public interface HttpRequestListener {
        public void onPreExecute();
        public void onPostExecute(String result);
    }
}
