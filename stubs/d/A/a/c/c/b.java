package d.A.a.c.c;

/**
 * Stand-in for the unserved helper's IO-only task (mangled d.A.a.c.c.b): a_2 with no result to deliver.
 */
public abstract class b<T> extends a_2<T, Void> {

    public b(T inData) {
        super(inData);
    }

    @Override
    public void g(Void result) {
    }
}
