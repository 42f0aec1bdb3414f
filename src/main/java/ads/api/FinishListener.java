/*
 * Declares a single no-argument callback, onFinished, that returns nothing.
 */
package ads.api;

public interface FinishListener {
	
	void onFinished();
}
