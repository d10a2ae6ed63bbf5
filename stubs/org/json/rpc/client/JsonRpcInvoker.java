package org.json.rpc.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the JSON-RPC client's invoker: a proxy of the given interface whose calls go out
 * as {"id", "method": "handle.method", "params": [...]} and whose answer's "result" is read back,
 * through Gson, as the method's return type; an "error" answer throws.
 */
public class JsonRpcInvoker {
	private static final AtomicInteger ids = new AtomicInteger();
	private final Gson gson = new Gson();

	@SuppressWarnings("unchecked")
	public <T> T get(final HttpJsonRpcClientTransport transport, final String handle, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				JsonObject request = new JsonObject();
				request.addProperty("id", ids.incrementAndGet());
				request.addProperty("method", handle + "." + method.getName());
				request.add("params", gson.toJsonTree(args == null ? new Object[0] : args));
				JsonObject answer = JsonParser.parseString(transport.call(request.toString())).getAsJsonObject();
				JsonElement error = answer.get("error");
				if (error != null && !error.isJsonNull()) {
					throw new IllegalStateException(handle + "." + method.getName() + ": " + error);
				}
				return method.getReturnType() == void.class ? null
						: gson.fromJson(answer.get("result"), method.getGenericReturnType());
			}
		});
	}
}
