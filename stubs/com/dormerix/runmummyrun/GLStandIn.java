package com.dormerix.runmummyrun;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the phone's OpenGL ES driver (the renderer is not rebuilt): a GL10/GL11 that
 * draws nothing, answers 0 or false, hands out texture names from glGenTextures and counts the
 * calls it gets, so that a run can be checked for what it drew.
 */
public class GLStandIn implements InvocationHandler
{
	public final Map<String, Integer> calls = new HashMap<String, Integer>();
	protected int m_nNextTexture = 1;

	public static GLStandIn handler(GL10 gl)
	{
		return (GLStandIn)Proxy.getInvocationHandler(gl);
	}

	public static GL10 create()
	{
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class }, new GLStandIn());
	}

	public int count(String szName)
	{
		Integer n = calls.get(szName);
		return n == null ? 0 : n;
	}

	public Object invoke(Object proxy, Method method, Object[] args)
	{
		String szName = method.getName();
		if (method.getDeclaringClass() == Object.class)
		{
			if (szName.equals("equals"))
				return proxy == args[0];
			if (szName.equals("hashCode"))
				return System.identityHashCode(proxy);
			return "GLStandIn";
		}
		calls.put(szName, count(szName) + 1);
		if (szName.equals("glGenTextures"))
		{
			int n = (Integer)args[0];
			if (args[1] instanceof int[])
			{
				int[] names = (int[])args[1];
				for (int i = 0; i < n; i++)
					names[(Integer)args[2] + i] = m_nNextTexture++;
			}
			else
			{
				IntBuffer names = (IntBuffer)args[1];
				for (int i = 0; i < n; i++)
					names.put(names.position() + i, m_nNextTexture++);
			}
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0.0f;
		if (type == long.class)
			return 0L;
		if (type == short.class)
			return (short)0;
		if (type == byte.class)
			return (byte)0;
		if (type == double.class)
			return 0.0;
		if (type == char.class)
			return (char)0;
		return null;
	}
}
