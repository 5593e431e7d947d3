package javax.microedition.khronos.opengles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;


/**
 * Stand-in for the device's OpenGL ES (the GPU can't be had here): a GL10 that draws nothing.
 * For the frame being drawn, since the last glClear, it records each glDrawElements with its
 * index count and the colour that glColor4f set last.
 */
public final class StandInGL implements InvocationHandler {
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
    private final List<float[]> frame = new ArrayList<float[]>();
    private float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    /**
     * The draws of this frame so far: index count, then red, green, blue and alpha.
     */
    public synchronized List<float[]> frame() {
        return new ArrayList<float[]>(this.frame);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glClear":
                this.frame.clear();
                break;
            case "glColor4f":
                this.color = new float[]{(Float) args[0], (Float) args[1], (Float) args[2], (Float) args[3]};
                break;
            case "glDrawElements":
                this.frame.add(new float[]{(Integer) args[1], this.color[0], this.color[1], this.color[2], this.color[3]});
                break;
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        // Every query answers 0, false or null here, whereas a real GL10 reports actual state.
        return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
    }
}
