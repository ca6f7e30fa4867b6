/*
 * Gson type token for a list of VodBean.DataBean, holding a VodDataLoader reference as parent.
 */
package app.newhome.callback;

import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Subclass that keeps the generic type argument
public class VodListNestedCallback extends TypeToken<List<VodBean.DataBean>> {
  public final VodDataLoader parent;

  public VodListNestedCallback(VodDataLoader parent) {
    this.parent = parent;
  }
}
