package hotpot6;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * What the tests share: user.home in a temporary folder for each test, every window disposed after
 * it, steps run on the event thread, and the modal dialogs a step opens answered in order from the
 * test thread, so no test waits on one. An answer is a String (typed into an input box, or the
 * option of that name), an Integer (JOptionPane.YES_OPTION etc.), a File (chosen in a file chooser)
 * or a Consumer that fills in and closes one of the program's own dialogs.
 */
public abstract class EditorDialogs {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	String str_OldHome;

	@Before
	public void useTempHome() throws Exception {
		str_OldHome = System.getProperty("user.home");
		// Everything written under user.home goes into this test's temporary folder; the old value
		// comes back afterwards.
		System.setProperty("user.home", tmp.newFolder("home").getPath());
	}

	@After
	public void disposeWindowsAndRestoreHome() throws Exception {
		// Dispose every window so no frame or dialog outlives its test.
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
		System.setProperty("user.home", str_OldHome);
	}

	interface Step { void run() throws Exception; }

	static void onEdt(Step s) throws Exception {
		call(() -> { s.run(); return null; });
	}

	static <T> T call(Callable<T> c) throws Exception {
		// This is already the event thread: run the step here, because waiting on the queue from
		// this thread would never return.
		if (SwingUtilities.isEventDispatchThread()) return c.call();
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeLater(f);
		return result(f);
	}

	private static <T> T result(FutureTask<T> f) throws Exception {
		try {
			return f.get();
		} catch (ExecutionException e) {
			// Unwrap the cause, so a failed assertion (an Error) or the step's own exception
			// surfaces as itself.
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	static void waitFor(Callable<Boolean> check) throws Exception {
		while (!call(check)) Thread.sleep(50);
	}

	// the quiz arrows listen for mouse clicks
	static void click(JComponent c) throws Exception {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 4, 4, 1, false)));
	}

	/** Runs the action on the event thread and answers the dialogs it opens; gives the message of the last option pane. */
	static String run(Step action, Object... answers) throws Exception {
		// Windows already showing are never taken for a dialog the action opens.
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) seen.add(w);
		}
		FutureTask<Void> done = new FutureTask<Void>(() -> { action.run(); return null; });
		SwingUtilities.invokeLater(done);
		String str_Msg = null;
		for (Object answer : answers) {
			Dialog dlg = null;
			while (dlg == null) {
				// The action ended without opening the awaited dialog: rethrow its own failure if
				// it had one, otherwise report the unused answer.
				if (done.isDone()) {
					result(done);
					throw new AssertionError("no dialog came for the answer " + answer);
				}
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && !seen.contains(w)) dlg = (Dialog) w;
				}
				Thread.sleep(30);
			}
			// Marked as seen, so a dialog that is still closing is not answered twice.
			seen.add(dlg);
			JOptionPane op = find(dlg, JOptionPane.class);
			if (op != null) str_Msg = String.valueOf(op.getMessage());
			Dialog d = dlg;
			SwingUtilities.invokeLater(() -> answer(d, answer));
			while (d.isShowing() && !(answer instanceof Consumer)) Thread.sleep(20);
		}
		result(done);
		return str_Msg;
	}

	@SuppressWarnings("unchecked")
	private static void answer(Dialog d, Object answer) {
		if (answer instanceof Consumer) {
			((Consumer<Dialog>) answer).accept(d);
			return;
		}
		JFileChooser fc = find(d, JFileChooser.class);
		if (fc != null) {
			fc.setSelectedFile((File) answer);
			fc.approveSelection();
			return;
		}
		JOptionPane op = find(d, JOptionPane.class);
		// An input box takes the text and OK; otherwise the string names one of the option
		// buttons.
		if (answer instanceof String && op.getWantsInput()) {
			op.setInputValue(answer);
			op.setValue(JOptionPane.OK_OPTION);
		} else if (answer instanceof String) {
			for (Object o : op.getOptions()) {
				if (o.toString().equals(answer)) op.setValue(o);
			}
		} else {
			op.setValue(answer);
		}
	}

	private static <T> T find(Container c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null) return t;
			}
		}
		return null;
	}
}
