/*
 * Helpers that let the UI tests run the program against a local Python stub of the website, find
 * showing Swing components and click through them. The stub starts once, when this class is
 * loaded. Calls that may open a modal dialog are posted with invokeLater and then polled for the
 * dialog. Other calls wait on the event thread with invokeAndWait, so every check sees the screen
 * after the event has been handled.
 */
package GalroNia;

import ValuesMx.ValueSx;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

//test helper: the site replacement on a free port, started once before LinkSx is loaded, and the program's screens
public class Screens {
    static {
        try {
            int port;
            // Binding port 0 lets the system pick a free port, which is read and released for the
            // stub to take.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process site = new ProcessBuilder("python3", "stubs/site.py", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // The stub process is destroyed when the JVM exits, not after each test.
            Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
            // LinkSx reads mx.site in its static initializer, so this must happen before LinkSx is
            // first used. Otherwise every link keeps the localhost:8080 default.
            System.setProperty("mx.site", "http://localhost:" + port + "/");
            // Polls until the stub accepts connections: up to 102 attempts with 100 ms pauses,
            // about 10 seconds, before the last connection error is thrown.
            for (int tries = 0; ; tries++) {
                try (Socket ignored = new Socket("localhost", port)) {
                    break;
                } catch (IOException notYet) {
                    if (tries > 100)
                        throw notYet;
                    Thread.sleep(100);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    //the program as Main starts it, with nobody signed in
    static JFrameMx start() {
        // Clears the account left by any earlier test, because ValueSx is static.
        ValueSx._post_status = ValueSx._order_item_name = ValueSx._date = "";
        ValueSx._display_name = ValueSx._user_login = ValueSx._user_pass = "";
        Main.main(new String[0]);
        return JFrameMx.STATIC_JFRAME_MX;
    }

    //what the sign-in does once the licence and the password are accepted
    static JFrameMx signedIn(String userLogin) throws Exception {
        JFrameMx frame = start();
        ValueSx._user_login = userLogin;
        // With empty email and password but a login set, this shows the screens as a signed-in
        // user would see them.
        run(() -> frame.sendLogin("", ""));
        return frame;
    }

    static void run(Runnable runnable) throws Exception {
        // Blocks until the runnable has run on the event thread. Events queued earlier are handled
        // first.
        SwingUtilities.invokeAndWait(runnable);
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : root.getComponents()) {
            // Hidden components and their whole subtree are skipped, so screens that are not
            // showing are ignored.
            if (!component.isShowing())
                continue;
            if (type.isInstance(component))
                found.add(type.cast(component));
            if (component instanceof Container)
                found.addAll(find((Container) component, type));
        }
        return found;
    }

    static List<String> texts(Container root) {
        List<String> texts = new ArrayList<>();
        for (Component component : find(root, Component.class)) {
            if (component instanceof JLabel)
                texts.add(((JLabel) component).getText());
            else if (component instanceof AbstractButton)
                texts.add(((AbstractButton) component).getText());
            else if (component instanceof JTextComponent)
                texts.add(((JTextComponent) component).getText());
        }
        return texts;
    }

    static List<String> values(Container root) {
        List<String> values = new ArrayList<>();
        for (JTextField field : find(root, JTextField.class))
            values.add(field.getText());
        return values;
    }

    /**
     * Sets the first values.length showing text fields, in tree order. Passing more values than
     * there are fields throws inside run.
     */
    static void type(Container root, String... values) throws Exception {
        List<JTextField> fields = find(root, JTextField.class);
        run(() -> {
            for (int i = 0; i < values.length; i++)
                fields.get(i).setText(values[i]);
        });
    }

    //the showing buttons with this text, in the order of the tree: a back screen's before its screen's
    static List<AbstractButton> buttons(Container root, String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        for (AbstractButton button : find(root, AbstractButton.class))
            if (text.equals(button.getText()))
                buttons.add(button);
        return buttons;
    }

    //clicks the last showing button with this text, that must show no message
    static void click(Container root, String text) throws Exception {
        List<AbstractButton> buttons = buttons(root, text);
        // doClick is posted rather than run directly: if it opened a modal dialog, a direct call
        // would block this thread.
        SwingUtilities.invokeLater(buttons.get(buttons.size() - 1)::doClick);
        // This empty task runs after the click. If the click opened a modal dialog, the dialog's
        // own event loop runs it, so this returns and the check below finds the dialog.
        run(() -> { });
        JDialog dialog = showingDialog();
        if (dialog != null)
            throw new AssertionError("message shown: " + texts(dialog));
    }

    static void mouseClick(Component component) throws Exception {
        run(() -> fireClick(component));
    }

    private static void fireClick(Component component) {
        // Calls each listener directly with a single click at (1, 1). No real event is dispatched,
        // so only mouseClicked handlers react.
        for (MouseListener listener : component.getMouseListeners())
            listener.mouseClicked(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    //clicks the last showing button with this text, and gives the message it shows, closing it
    static String clickForMessage(Container root, String text) throws Exception {
        List<AbstractButton> buttons = buttons(root, text);
        SwingUtilities.invokeLater(buttons.get(buttons.size() - 1)::doClick);
        // Waits for the dialog that the click opens. The click is still blocked inside it at this
        // point.
        JDialog dialog = dialog();
        String message = String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage());
        run(dialog::dispose);
        // Once the dialog is closed, the click handler finishes. This waits for that before
        // returning.
        run(() -> { });
        return message;
    }

    //opens the file chooser through the component and chooses the file
    static void chooseFile(Component component, File file) throws Exception {
        SwingUtilities.invokeLater(() -> fireClick(component));
        // The chooser opens as a modal dialog, and is found inside it.
        JFileChooser chooser = find(dialog(), JFileChooser.class).get(0);
        run(() -> {
            chooser.setSelectedFile(file);
            // Approving closes the chooser and lets the posted click go on with the chosen file.
            // The empty run below waits for that.
            chooser.approveSelection();
        });
        run(() -> { });
    }

    private static JDialog dialog() throws InterruptedException {
        // Polls 200 times every 25 ms, about 5 seconds, before failing.
        for (int tries = 0; tries < 200; tries++) {
            JDialog dialog = showingDialog();
            if (dialog != null)
                return dialog;
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog");
    }

    private static JDialog showingDialog() {
        // Returns the first showing dialog in the window list.
        for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
                return (JDialog) window;
        return null;
    }
}
