// Stand-in for outside code that no registry serves: the main class of the help process.
// It opens the help server and shows what the program asks for in the JavaHelp window of the
// help manager: a help ID (with an optional anchor, joined by ANCHOR_SEPARATOR) or the home
// page for an empty one; commands change or extend the help set, or end the process.
// The help manager (AbstractHelpManager and HelpManager) ships with the program, which is
// built after this stand-in, so it is reached by name at run time, in the same package.
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.util.DebugTracer;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpSet;
import javax.help.Map;
import javax.swing.SwingUtilities;

public final class HelpAdapter
{
    private static final String PACKAGE = HelpAdapter.class.getPackage().getName();

    private static final String ABSTRACT_MANAGER = PACKAGE + ".AbstractHelpManager";

    private static final String MANAGER = PACKAGE + ".HelpManager";

    /** True in the help process, which this class's main started. */
    private static volatile boolean helpProcess = false;

    private HelpAdapter()
    {
    }

    public static void main(String[] args)
    {
        helpProcess = true;
        if (!Boolean.TRUE.equals(callStatic(ABSTRACT_MANAGER, "startHelpServer")))
        {
            // Another help process runs; it has been told to show the home page.
            System.exit(0);
        }
    }

    /**
     * Ends the help process; does nothing in any other process.
     */
    public static void exitTerminal()
    {
        if (helpProcess)
        {
            System.exit(0);
        }
    }

    /**
     * @return the class that the help process runs (AbstractHelpManager's main class name)
     */
    static String getMainClassName()
    {
        Object name = callStatic(ABSTRACT_MANAGER, "getMainClassName");
        return (name instanceof String) ? (String) name : HelpAdapter.class.getName();
    }

    /**
     * @return the messages that tell a new help process what the program has set up so far:
     *         whether help menus show, and the sub help sets added and removed
     */
    static List<String> getStartMessages()
    {
        List<String> messages = new ArrayList<String>();
        messages.add(command("SHOWHELPMENUFLG") + callStatic(ABSTRACT_MANAGER, "getShowHelpMenuFlg"));
        Object manager = manager();
        Object added = call(manager, "createTmpFile");
        if (null != added)
        {
            messages.add(command("SUBHELPSETFILENAME") + added);
        }
        Object removed = call(manager, "saveSupHelpSet2TempFile");
        if (null != removed)
        {
            messages.add(command("REMOVESUBHELPSETFILENAME") + removed);
        }
        return messages;
    }

    /**
     * @return true for the command that ends the help process
     */
    static boolean isEndCommand(String message)
    {
        return command("ENDFLG").equals(message);
    }

    /**
     * Takes a line that a help client sent; it is acted on by the event thread.
     */
    static void handleMessage(final String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    dispatch(null == message ? "" : message.trim());
                }
                catch (RuntimeException e)
                {
                    DebugTracer.trace(e);
                }
            }
        });
    }

    private static void dispatch(String message)
    {
        Object manager = manager();
        if (command("ENDFLG").equals(message))
        {
            callStatic(ABSTRACT_MANAGER, "stopHelpServer");
        }
        else if (message.startsWith(command("CHANGEHELPSET")))
        {
            String helpSet = message.substring(command("CHANGEHELPSET").length());
            call(manager, "reloadHelpIdRes", helpSet);
            call(manager, "loadHelpSet", helpSet);
        }
        else if (message.startsWith(command("ADDSUBHELPSET")))
        {
            call(manager, "addSubHelpSet", message.substring(command("ADDSUBHELPSET").length()), Boolean.TRUE);
        }
        else if (message.startsWith(command("REMOVESUBHELPSET")))
        {
            call(manager, "removeSubHelpSet", message.substring(command("REMOVESUBHELPSET").length()), Boolean.TRUE);
        }
        else if (message.startsWith(command("SHOWHELPMENUFLG")))
        {
            callStatic(ABSTRACT_MANAGER, "setShowHelpMenuFlg",
                Boolean.valueOf(message.substring(command("SHOWHELPMENUFLG").length())));
        }
        else if (message.startsWith(command("SUBHELPSETFILENAME")))
        {
            call(manager, "readTmpFile", message.substring(command("SUBHELPSETFILENAME").length()));
        }
        else if (message.startsWith(command("REMOVESUBHELPSETFILENAME")))
        {
            call(manager, "readRemoveSubHelpsetFile",
                message.substring(command("REMOVESUBHELPSETFILENAME").length()));
        }
        else
        {
            show(manager, message);
        }
    }

    private static void show(Object manager, String helpID)
    {
        IViewHelpBroker broker = (IViewHelpBroker) call(manager, "getHelpBroker");
        HelpSet helpSet = (HelpSet) call(manager, "getHelpSet");
        if (null == broker || null == helpSet)
        {
            DebugTracer.trace("HelpAdapter: no help set is loaded");
            return;
        }
        String separatorText = command("ANCHOR_SEPARATOR");
        String id = helpID;
        String anchor = null;
        int separator = helpID.indexOf(separatorText);
        if (separator >= 0)
        {
            id = helpID.substring(0, separator);
            anchor = helpID.substring(separator + separatorText.length());
        }
        if (id.length() == 0)
        {
            id = (String) call(manager, "getHomeID");
        }
        try
        {
            if (null != id)
            {
                broker.setCurrentID(id);
            }
            if (null != id && null != anchor && anchor.length() > 0)
            {
                URL page = helpSet.getCombinedMap().getURLFromID(Map.ID.create(id, helpSet));
                if (null != page)
                {
                    broker.setCurrentURL(new URL(page, "#" + anchor));
                }
            }
        }
        catch (Exception e)
        {
            // An unknown ID leaves the page that was shown before.
            DebugTracer.trace(e);
        }
        broker.setDisplayed(true);
        call(manager, "setStartFlg", Boolean.TRUE);
        Window window = broker.getHelpWindow();
        if (null != window)
        {
            window.toFront();
        }
    }

    // ------------------------------------------------------------------ the help manager by name

    private static Object manager()
    {
        return callStatic(MANAGER, "getInstance");
    }

    /**
     * @return the value of one of AbstractHelpManager's command constants
     */
    private static String command(String constant)
    {
        try
        {
            return (String) Class.forName(ABSTRACT_MANAGER).getField(constant).get(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("The help manager has no " + constant, e);
        }
    }

    private static Object callStatic(String className, String method, Object... args)
    {
        try
        {
            return invoke(Class.forName(className), null, method, args);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object target, String method, Object... args)
    {
        return invoke(target.getClass(), target, method, args);
    }

    /**
     * Calls the method of that name and argument count declared by the class or one of its
     * superclasses (package-private ones too: they share this package).
     */
    private static Object invoke(Class<?> type, Object target, String name, Object... args)
    {
        for (Class<?> c = type; null != c; c = c.getSuperclass())
        {
            for (Method method : c.getDeclaredMethods())
            {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
                {
                    try
                    {
                        return method.invoke(target, args);
                    }
                    catch (InvocationTargetException e)
                    {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException)
                        {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                    catch (IllegalAccessException e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("The help manager has no method " + name);
    }
}
