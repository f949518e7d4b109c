// Stand-in for the host framework's module manager (outside code that no registry serves).
// Knows the framework's managers and the loaded modules by name, creates modules from their
// class names and passes messages between them.
package com.beldatra.iview.framework.modulemanagement;

import com.beldatra.iview.util.DebugTracer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModuleManager
{
    /** name -> module, in registration order; shared by the views made with the copy constructor */
    private final Map<String, BaseModule> m_oModules;

    public ModuleManager()
    {
        m_oModules = new LinkedHashMap<String, BaseModule>();
    }

    /**
     * A view of another manager: the same modules, under a subclass that a module's constructor
     * may ask for.
     */
    public ModuleManager(ModuleManager oShared)
    {
        m_oModules = oShared.m_oModules;
    }

    /**
     * Registers a module under a name, in place of an earlier one of that name.
     */
    public void addModule(String strName, BaseModule oModule)
    {
        oModule.setRegisteredName(strName);
        synchronized (m_oModules)
        {
            m_oModules.put(strName, oModule);
        }
    }

    /**
     * @throws ModuleManagementException when no module has that name
     */
    public BaseModule getModule(String strName) throws ModuleManagementException
    {
        BaseModule oModule;
        synchronized (m_oModules)
        {
            oModule = m_oModules.get(strName);
        }
        if (null == oModule)
        {
            throw new ModuleManagementException("no module " + strName);
        }
        return oModule;
    }

    /**
     * @return the modules in the order they were registered
     */
    public List<BaseModule> getModules()
    {
        synchronized (m_oModules)
        {
            return new ArrayList<BaseModule>(m_oModules.values());
        }
    }

    /**
     * Creates a module through its public constructor that takes this manager (or a subclass of
     * ModuleManager that has a constructor taking a ModuleManager: it gets a view of this one),
     * and registers it under the name.
     */
    public BaseModule loadModule(String strName, String strClassName) throws ModuleManagementException
    {
        try
        {
            Class<?> oClass = Class.forName(strClassName);
            for (Constructor<?> oConstructor : oClass.getConstructors())
            {
                Class<?>[] arrTypes = oConstructor.getParameterTypes();
                if (1 != arrTypes.length || !ModuleManager.class.isAssignableFrom(arrTypes[0]))
                {
                    continue;
                }
                Object oManager = arrTypes[0].isInstance(this) ? this
                    : arrTypes[0].getConstructor(ModuleManager.class).newInstance(this);
                BaseModule oModule = (BaseModule) oConstructor.newInstance(oManager);
                addModule(strName, oModule);
                return oModule;
            }
            throw new ModuleManagementException(strClassName + " has no constructor taking a ModuleManager");
        }
        catch (InvocationTargetException e)
        {
            throw new ModuleManagementException("can't create " + strClassName, e.getCause());
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            throw new ModuleManagementException("can't create " + strClassName, e);
        }
    }

    /**
     * Hands the message to the processEvent of the module of that name.
     *
     * @return its answer; null when there is no such module
     */
    public Object sendEvent(String strSender, String strDestModule, InternalLocalMsg oMsg)
    {
        BaseModule oDest;
        synchronized (m_oModules)
        {
            oDest = m_oModules.get(strDestModule);
        }
        if (null == oDest)
        {
            DebugTracer.traceWarning("ModuleManager: no module " + strDestModule + " for message "
                + oMsg.ID);
            return null;
        }
        oMsg.sendModule = strSender;
        return oDest.processEvent(oMsg);
    }
}
