/*
 * Handles one DNS JSON reply for one host and appends a "host:data;" entry to a StringBuffer
 * shared by the callbacks for every host in hostList. When DnsResolver.countP2pAnswer(resolver)
 * equals hostList.size(), the trailing semicolon is removed and the joined string is passed to
 * P2PTrans.setHttpDns with DLString.serverPort.
 */
package app.net;

import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import d.q.a.b.c_2;
import app.util.TextCheck;

import okhttp3.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DnsResultCallback extends c_2 {

    private final DnsResolver resolver;
    private final StringBuffer resultBuffer;
    private final String host;
    private final List hostList;

    public DnsResultCallback(DnsResolver resolver, StringBuffer resultBuffer, String host, List hostList) {
        this.resolver = resolver;
        this.resultBuffer = resultBuffer;
        this.host = host;
        this.hostList = hostList;
    }

    @Override
    public void a(String body, okhttp3.Call request, Response response) {
        try {
            JSONObject obj = new JSONObject(body);
            JSONArray answerArray = obj.optJSONArray("Answer");
            // optJSONArray gives null when there is no Answer key, and get(0) throws on an empty
            // array. Either way the catch prints the error and nothing is appended for this host.
            JSONObject firstAnswer = new JSONObject(answerArray.get(0).toString());
            String resultData = firstAnswer.optString("data");
            if (!TextCheck.isEmpty(resultData)) {
                // Two hosts a and b with data x and y build "a:x;b:y;", which becomes "a:x;b:y"
                // once the last character is deleted below.
                resultBuffer.append(host);
                resultBuffer.append(":");
                resultBuffer.append(resultData);
                resultBuffer.append(";");
                // The count is checked only after a non-empty answer has been appended, so a reply
                // with empty data never triggers the hand-off.
                if (DnsResolver.countP2pAnswer(resolver)==  hostList.size()) {
                    // Removes the final semicolon; a buffer of length 1 or less is left as it is.
                    if (resultBuffer.length() > 1) {
                        resultBuffer.deleteCharAt(resultBuffer.length() - 1);
                    }
                    String dnsIP = resultBuffer.toString();
                    Debuger.printfError("DNS", dnsIP);
                    if (!TextCheck.isEmpty(dnsIP)) {
                        Debuger.printfError("p2ptrans", "params------->" + dnsIP);
                        boolean isSuccess = P2PTrans.setHttpDns(DLString.serverPort, dnsIP);
                        Debuger.printfError("p2ptrans", "isSuccess------->" + isSuccess);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors do nothing here: nothing is appended and countP2pAnswer is not consulted.
     */
    @Override
    public void a(okhttp3.Call request, Response response, Exception error) {
    }
}
