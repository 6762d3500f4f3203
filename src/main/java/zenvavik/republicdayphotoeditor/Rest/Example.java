/*
 * Gson maps a response's ReturnValue and Data keys onto these read-only fields, and Data becomes a
 * list of Datum.
 */
package zenvavik.republicdayphotoeditor.Rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example {

    @SerializedName("ReturnValue")
    @Expose
    private String returnValue;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public String getReturnValue() {
        return returnValue;
    }

    public List<Datum> getData() {
        return data;
    }

}
