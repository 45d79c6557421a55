package com.zalberia.ElevatorManagerWZ;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StandInServer;

/**
 * 测试用: 每个 JVM 只起一次替身服务器 (stubs/server), 并在 Config 加载前设好服务器设置 elevator.server。
 * Config 读一次设置, 所以要在任何测试碰到 Config 之前调用: surefire 把本类当作 listener, 测试开始前就调用;
 * 单独运行时由测试的 @BeforeClass 调用。Robolectric 在它的沙箱里另载本类, 但系统属性是整个 JVM 的,
 * 所以设置已在时沿用正在运行的服务器。
 */
public class StubServer extends RunListener {

    /** 起动替身服务器 (设置已在时不起), 返回设置的值, 如 http://127.0.0.1:PORT */
    public static synchronized String ensureStarted() {
        // Config.SERVER_PROPERTY 是编译期常量, 引用它不会加载 Config
        String server = System.getProperty(Config.SERVER_PROPERTY);
        if (server == null) {
            try {
                server = "http://127.0.0.1:" + StandInServer.start(0).port();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Config.SERVER_PROPERTY, server);
        }
        return server;
    }

    /** 起动替身服务器并让它回到种子数据, 使每个测试类从同样的数据开始; 返回服务器地址 */
    public static String freshData() {
        String server = ensureStarted();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + "/reset").openConnection();
            c.setRequestMethod("POST");
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** 等待网络回调: 反复让主线程处理消息 (Volley / AsyncHttpClient 的回调都投递到主线程), 直到条件成立, 最多约10秒 */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Override
    public void testRunStarted(Description description) {
        ensureStarted();
    }
}
