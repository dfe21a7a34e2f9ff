package hotpot6;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper for the crossword, matching and jumbled-sentence editors: runs an editor action on
 * the event thread and answers, in order, the modal dialogs it opens, so no test waits on one.
 * An answer is a String (typed into an input box, or the option of that name), an Integer
 * (JOptionPane.YES_OPTION etc.), a File (chosen in a file chooser) or a Consumer that fills in and
 * closes one of the program's own dialogs.
 */
class EditorDialogs {

	static void onEdt(Runnable r) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}

	static void run(Runnable action, Object... answers) throws Throwable {
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) seen.add(w);
		}
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				thrown[0] = t;
			} finally {
				done.countDown();
			}
		});
		for (Object answer : answers) {
			Dialog dlg = null;
			while (dlg == null) {
				if (done.getCount() == 0) throw new AssertionError("no dialog came for the answer " + answer, thrown[0]);
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && !seen.contains(w)) dlg = (Dialog) w;
				}
				Thread.sleep(30);
			}
			seen.add(dlg);
			Dialog d = dlg;
			SwingUtilities.invokeLater(() -> answer(d, answer));
			while (d.isShowing() && !(answer instanceof Consumer)) Thread.sleep(20);
		}
		done.await();
		if (thrown[0] != null) throw thrown[0];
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
