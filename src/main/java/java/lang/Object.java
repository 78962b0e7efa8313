package java.lang;

/**
 * The root of the java class hierarchy.
 * 
 * @see Class
 */
public class Object {

    /**
     * Constructs a new instance of this class.
     */
    public Object() {
        /* empty */
    }

    /**
     * Returns a new object that is an exact copy of this <code>Object</code>.
     * This method performs a shallow copy, i.e., the fields of this object are not cloned.
     * 
     * @return a copy of this object.
     * @throws CloneNotSupportedException if the receiver does not implement the <code>Cloneable</code> interface.
     * @see Cloneable
     */
    public native Object clone() throws CloneNotSupportedException;

    /**
     * Compares the receiver with the given <code>Object</code>.
     * 
     * @param object the <code>Object</code> to compare with this <code>Object</code>.
     * @return <code>true</code> if the given object is this same object, <code>false</code> otherwise.
     * @see #hashCode
     */
    public boolean equals(Object object) {
        // Returns true only for this object itself; subclasses may override this method to
        // compare by value.
        return this == object;
    }

    /**
     * Invoked when the receiver is being garbage collected. Does nothing here;
     * subclasses may override it to perform cleanup.
     * 
     * @throws Throwable if any Exception or Error occurs during finalize.
     */
    protected void finalize() throws Throwable {
    }

    /**
     * Returns the runtime class of this <code>Object</code>.
     * 
     * @return the Class object representing the class of the receiver
     */
    public final native Class<? extends Object> getClass();

    /**
     * Returns an integer hash code for the receiver.
     * 
     * @return this object's hash code.
     * @see #equals
     */
    public native int hashCode();

    /**
     * Causes a thread which is waiting on the receiver's monitor ( by executing
     * a <code>wait()</code> method) to be woken up.
     * 
     * @see #wait()
     * @see #wait(long)
     * @see #wait(long,int)
     */
    public final native void notify();

    /**
     * Causes all threads which are waiting on the receiver's monitor (by
     * executing a wait() method) to be woken up.
     * 
     * @see #wait()
     * @see #wait(long)
     * @see #wait(long,int)
     */
    public final native void notifyAll();

    /**
     * Returns the string representation of this object.
     * 
     * @return always <code>null</code>.
     */
    public String toString() {
        // Returns null, not text, for any object whose class does not override this method, so
        // callers that use the result must handle null.
        return null;
    }

    /**
     * Returns immediately without waiting.
     * 
     * @throws InterruptedException declared for compatibility.
     * @see #notify
     * @see #notifyAll
     */
    public final void wait() throws InterruptedException {
    }

    /**
     * Causes the calling thread to wait for the specified amount of time until another thread calls
     * the notify() or notifyAll() method of this object. This method can only be called when
     * holding the monitor lock of the object.
     * 
     * @param millis the timeout period in milliseconds.
     * @throws InterruptedException if the current thread is interrupted.
     * @see #notify
     * @see #notifyAll
     */
    public final native void wait(long millis) throws InterruptedException;

    /**
     * Returns immediately without waiting; both arguments are ignored.
     * 
     * @param millis the timeout period in milliseconds.
     * @param nanos additional nanosecond timeout to wait.
     * @throws InterruptedException declared for compatibility.
     * @see #notify
     * @see #notifyAll
     */
    public final void wait(long millis, int nanos) throws InterruptedException {
    }
}
