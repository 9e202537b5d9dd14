/*
 * Declares the single dispose method that CompositeDisposable and RunnableDisposable implement.
 */
package disposables;

public interface Disposable {
	public void dispose();
}
