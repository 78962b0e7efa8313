package app.collect;

/**
 * Final, so no subclass can override what AdapterBase provides.
 */
public final class ListAdapter extends AdapterBase {

}
