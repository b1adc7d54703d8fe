package io.draveza.service.main.service.json;

import io.draveza.service.main.http.AsyncHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only a JSON object reaches onSuccess(JSONObject). Every other outcome is routed into onFailure
 * with a string body, so subclasses override just those two.
 */
public class ResponseHandler extends AsyncHandler {
    public ResponseHandler() {
        super();
        setUseSynchronousMode(true);
    }

    // A plain string response is not a JSON object, so it is reported as a failure
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        onFailure(statusCode, headers, responseBody, new Exception("error responsed"));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
        // A null error body becomes an empty string, so overriders never get null from this path.
        onFailure(statusCode, headers, errorResponse != null ? errorResponse.toString() : "", error);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        onFailure(statusCode, headers, errorResponse != null ? errorResponse.toString() : "", error);
    }

    // A JSON array response is not expected, so it is reported as a failure
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onFailure(statusCode, headers, response.toString(), new Exception("error responsed"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

    }

}
