package lib.script.engine;

/**
 * One run of a parser script: the script defines a global function parse(input) whose result,
 * as a string, is the task's result.
 */
public class ScriptTask {
    public static final String ENTRY = "parse";

    public final String script;
    public String input;

    public ScriptTask(String script) {
        this.script = script;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
