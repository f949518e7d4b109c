// Stand-in for the host framework's module (outside code that no registry serves). The
// framework's managers and the modules of the module list are BaseModules, known to the
// ModuleManager by name; Main calls initialize() on each listed module and stop() at exit.
package com.beldatra.iview.framework.modulemanagement;

public abstract class BaseModule
{
    private final ModuleManager m_oModuleManager;

    private String m_strModuleName = null;

    public BaseModule(ModuleManager oModuleManager)
    {
        m_oModuleManager = oModuleManager;
    }

    /**
     * @return the name that the module is known by; the name it was registered with
     */
    public String getModuleName()
    {
        return m_strModuleName;
    }

    void setRegisteredName(String strName)
    {
        m_strModuleName = strName;
    }

    protected ModuleManager getModuleManager()
    {
        return m_oModuleManager;
    }

    public void initialize()
    {
    }

    public void stop()
    {
    }

    /**
     * Handles a message that another module sent to this one.
     *
     * @return the answer to the sender
     */
    public Object processEvent(InternalLocalMsg oMsg)
    {
        return null;
    }

    /**
     * @return the module or framework manager of that name
     * @throws ModuleManagementException when there is none
     */
    public BaseModule getLocalReference(String strModuleName) throws ModuleManagementException
    {
        return m_oModuleManager.getModule(strModuleName);
    }

    /**
     * Hands the message to the processEvent of the module of that name.
     *
     * @return its answer; null when there is no such module
     */
    public Object sendEvent(String strDestModule, InternalLocalMsg oMsg)
    {
        return m_oModuleManager.sendEvent(getModuleName(), strDestModule, oMsg);
    }
}
