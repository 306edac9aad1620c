/*
 * Runs construct() once on a background thread started by start(), stores its result, then queues
 * finished() on the event dispatch thread. The worker thread is held in a synchronized ThreadVar
 * that doubles as the completion signal: it is cleared when construct ends or when interrupt() is
 * called. get() joins the thread until it sees null and then returns the stored value. The
 * constructor only creates the thread, so start() must be called for anything to run.
 */
package kr.co.pelbetro.common.util;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {
    // Private members
    private Object value;  // See SwingWorker.getValue(), SwingWorker.setValue().
    private Thread thread;
    private ThreadVar threadVar;  // See SwingWorker.interrupt().

    // ThreadVar is a small class to hold the worker thread.
    // It's synchronized to safely communicate between the worker thread and other threads.
    private static class ThreadVar {
	private Thread thread;

	ThreadVar(Thread t) {
	    thread = t;
	}

	synchronized Thread get() {
	    return thread;
	}

	synchronized void clear() {
	    thread = null;
	}
    }


    // Accessed from either the main thread, or from the SwingWorker thread.
    protected synchronized Object getValue() {
	return value;
    }

    private synchronized void setValue(Object x) {
	value = x;
    }


    /** 
     * Computes the value to be returned by the <code>get</code> method. 
     */
    public abstract Object construct();

    /**
     * Called on the EventDispatching thread (not on the worker thread) after the construct method has returned.
     */
    public void finished() {}

    /**
     * Interrupts the worker thread.  Call this method to force the worker to stop what it's doing.
     */
    public void interrupt() {
	// Clearing the holder makes get() return the current value at once, which is null if construct
	// has not finished.
	Thread t = threadVar.get();
	if (t != null) {
	    t.interrupt();
	}

	threadVar.clear();
    }

    /**
     * Return the value created by the <code>construct</code> method, blocking until it is available.
     * Returns null if the current thread was interrupted while waiting.
     */
    public Object get() {
	while (true) {	
	    Thread t = threadVar.get();
	    if (t == null) {
		return getValue();
	    }

	    try {
		// After join the loop reads the holder again. The worker clears it in finally before
		// ending, so the next pass returns the value.
		t.join();
	    } catch (InterruptedException e) {
		Thread.currentThread().interrupt(); // propagate
		return null;
	    }

	}
    }

    /**
     * Create a thread that will call the <code>construct</code> method and then exit.
     */
    public SwingWorker() {
	// Create a runnable for the EventDispatching thread that calls the 'finished' method on this worker.
	final Runnable doFinished = new Runnable() {
	    public void run() { 
		finished(); 
	    }
	};

	// Create a runnable for the worker thread that calls 'construct', then gives 'finished' a chance to run.
	Runnable doConstruct = new Runnable() { 
	    public void run() {
		try {
		    setValue(construct());
		} finally {
		    // Cleared in finally so that get() stops waiting even if construct throws; in that
		    // case the exception ends the thread and finished() is never queued.
		    threadVar.clear();
		}
		SwingUtilities.invokeLater(doFinished);
	    }
	};

	// Finally, create the worker thread.
	Thread t = new Thread(doConstruct);
	threadVar = new ThreadVar(t);
    }

    /**
     * Start the worker thread.
     */
    public void start() {
	// Does nothing once the holder is cleared; a second call before then throws
	// IllegalThreadStateException from Thread.start.
	Thread t = threadVar.get();
	if (t != null) {
	    t.start();
	}
    }
}
