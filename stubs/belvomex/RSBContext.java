// Stand-in for the RSB server: the context it hands an operation, and its start (main).
package belvomex;

import java.io.File;
import java.util.*;
import java.util.regex.*;

public class RSBContext {
	private final Map<String, List<String>> inputs = new HashMap<>();
	public final Map<String, String> outputs = new LinkedHashMap<>();

	public String getInput(String name) {
		return getInput(name, 0);
	}

	public String getInput(String name, int i) {
		List<String> values = inputs.get(name.toLowerCase());
		return values == null || i >= values.size() ? null : values.get(i);
	}

	public int getInputCount(String name) {
		return inputs.getOrDefault(name.toLowerCase(), List.of()).size();
	}

	public String mapPath(String path) {
		return new File(path).getAbsolutePath();
	}

	public void setOutput(String name, String value) {
		outputs.put(name, value);
	}

	/** Runs the operation named by args[0] with the name=value inputs that follow, as the server would. */
	public static RSBContext run(String... args) throws ReflectiveOperationException {
		RSBOperation op = (RSBOperation) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		RSBContext context = new RSBContext();
		for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
			int eq = arg.indexOf('=');
			context.inputs.computeIfAbsent(arg.substring(0, eq).toLowerCase(), k -> new ArrayList<>()).add(arg.substring(eq + 1));
		}
		Matcher input = Pattern.compile("<input name=(\\S+)([^>]*)>").matcher(op.info());
		while (input.find()) {
			String name = input.group(1).toLowerCase();
			Matcher def = Pattern.compile("default='([^']*)'").matcher(input.group(2));
			if (!name.endsWith("#") && !context.inputs.containsKey(name) && def.find()) {
				context.inputs.put(name, List.of(def.group(1)));
			}
			if (input.group(2).contains("required=true") && context.getInputCount(name.replace("#", "")) == 0) {
				throw new RSBException("Missing required input", name);
			}
		}
		op.exec(context);
		return context;
	}

	public static void main(String[] args) {
		try {
			run(args).outputs.forEach((name, value) -> System.out.println(name + ": " + value));
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
	}
}
