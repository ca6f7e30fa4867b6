/*
 * Task for TestSoActivity that, in doInIOThread, computes a token from the current time in
 * milliseconds; in g, it shows the token and the task's Long argument in two views.
 */
package app.listener;

import android.util.Pair;

import com.calvemex.android.activity.TestSoActivity;

import d.A.a.c.c.a_2;

public class TestSoTask extends a_2<Long, Pair<String, String>> {

    public final TestSoActivity activity;

    public TestSoTask(TestSoActivity activity, Long object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public Pair<String, String> doInIOThread(Long object) {
        String t = String.valueOf(System.currentTimeMillis());
        String token = activity.computeToken(t);
        // A null token gives a null pair, which g skips; with argument 42 the id view shows "42".
        if (token != null) {
            return new Pair<String, String>(String.valueOf(object), token);
        }
        return null;
    }

    @Override
    public void g(Pair<String, String> pair) {
        if (pair != null) {
            TestSoActivity.getTokenView(activity).setText(pair.second);
            TestSoActivity.getIdView(activity).setText(pair.first);
        }
    }
}
