package app.newhome.callback;

import android.os.Message;

import com.calvemex.android.newhome.NewFilterActivity;

import d.q.a.b.c_2;
import app.net.AppConfig;
import app.security.AesUtils;
import app.security.KeyDigest;
import app.util.TextCheck;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One page request of filter data. requestTag ties the answer to the request that was current when
 * it was sent.
 */
public class FilterDataCallback extends c_2 {
  public final NewFilterActivity activity;
  public final String requestTag;
  public final int pageIndex;

  public FilterDataCallback(NewFilterActivity activity, String tag, int pageIndex) {
    this.activity = activity;
    this.requestTag = tag;
    this.pageIndex = pageIndex;
  }

  @Override
  public void a(String body, Call call, Response response) {
    // A decrypt failure falls to the catch as 102 and clears the in-flight flag. substring(8, 24)
    // takes 16 characters, index 8 to 23.
    try {
      // Ignore answers that belong to an older request
      if (!TextCheck.isEmpty(body) && requestTag.equals(NewFilterActivity.getRequestTag(activity))) {
        // The response is encrypted with a part of the key digest
        String content = AesUtils.aesDecrypt(body, KeyDigest.digest(AppConfig.encryptKey).substring(8, 24));
        NewFilterActivity.setLoadState(activity, 1);
        Message msg = NewFilterActivity.getHandler(activity).obtainMessage();
        msg.what = 100;
        msg.obj = content;
        msg.arg1 = pageIndex;
        NewFilterActivity.getHandler(activity).sendMessage(msg);
        NewFilterActivity.setDataRequesting(activity, false);
        // Written after posting. The key is prefix plus page, e.g. prefix "a", page 2 gives "a_2",
        // used for both arguments.
        NewFilterActivity.getJsonCache(activity).SaveJsonTxt(NewFilterActivity.getCachePrefix(activity) + "_" + pageIndex, NewFilterActivity.getCachePrefix(activity) + "_" + pageIndex, content);
      } else {
        // An empty answer to the current request reports 102 and clears the in-flight flag. Stale
        // answers are dropped silently.
        if (requestTag.equals(NewFilterActivity.getRequestTag(activity))) {
          NewFilterActivity.getHandler(activity).sendEmptyMessage(102);
          NewFilterActivity.setDataRequesting(activity, false);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      NewFilterActivity.getHandler(activity).sendEmptyMessage(102);
      NewFilterActivity.setDataRequesting(activity, false);
    }
  }

  @Override
  public void a(Call call, Response response, Exception e) {
    super.a(call, response, e);
    Message msg = NewFilterActivity.getHandler(activity).obtainMessage();
    // A network error reports 101 with a fixed code and clears the in-flight flag.
    msg.what = 101;
    msg.obj = "100004";
    NewFilterActivity.getHandler(activity).sendMessage(msg);
    NewFilterActivity.setDataRequesting(activity, false);
  }
}
