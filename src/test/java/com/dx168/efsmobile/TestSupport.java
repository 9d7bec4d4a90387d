package com.dx168.efsmobile;

import com.baidao.data.qh.UserInfo;
import com.baidao.tools.BusProvider;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import com.squareup.otto.Bus;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Scheduler;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a local server for chosen domains, Rx on the test thread, a logged-in user and
 * fresh singletons of the app.
 */
public class TestSupport {
    private static final Map<ServerDomainType, String> saved = new HashMap<>();
    private static final Map<ServerDomainType, String> savedTest = new HashMap<>();

    /**
     * Points the domains at a new local server (both environments, this flavor); a request that
     * finds no answer queued gets a 404.
     */
    public static MockWebServer server(ServerDomainType... types) throws Exception {
        MockWebServer server = new MockWebServer();
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        for (ServerDomainType type : types) {
            String old = DXDomainConfig.PRODUCT_HSZXG.put(type, server.url("/").toString());
            saved.putIfAbsent(type, old);
            old = DXDomainConfig.DEVELOPTEST_HSZXG.put(type, server.url("/").toString());
            savedTest.putIfAbsent(type, old);
        }
        ApiFactory.clear();
        return server;
    }

    /**
     * Answers each request with the body of the first path prefix it starts with, else a 404.
     */
    public static void answer(MockWebServer server, String... prefixesAndBodies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < prefixesAndBodies.length; i += 2) {
                    if (request.getPath().startsWith(prefixesAndBodies[i])) {
                        return new MockResponse().setBody(prefixesAndBodies[i + 1]);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Runs io and main-thread work at once on the calling thread; computation too, if given.
     */
    public static void immediateRx(Scheduler computation) {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        if (computation != null) {
            RxJavaHooks.setOnComputationScheduler(s -> computation);
        }
        rx.android.plugins.RxAndroidPlugins.getInstance().reset();
        rx.android.plugins.RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
    }

    /**
     * Undoes server() and immediateRx(), idles the main looper, opens the click guard, logs out and
     * gives the app a new event bus, without the screens this test left behind.
     */
    public static void reset() {
        restore(DXDomainConfig.PRODUCT_HSZXG, saved);
        restore(DXDomainConfig.DEVELOPTEST_HSZXG, savedTest);
        ApiFactory.clear();
        RxJavaHooks.reset();
        rx.android.plugins.RxAndroidPlugins.getInstance().reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        openClickGuard();
        UserHelper.getInstance().logout();
        try {
            renew(BusProvider.class, "BUS", Bus.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens ButterKnife's click guard, which a click that closes its window leaves shut.
     */
    public static void openClickGuard() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void restore(Map<ServerDomainType, String> domains, Map<ServerDomainType, String> old) {
        for (Map.Entry<ServerDomainType, String> entry : old.entrySet()) {
            if (entry.getValue() == null) {
                domains.remove(entry.getKey());
            } else {
                domains.put(entry.getKey(), entry.getValue());
            }
        }
        old.clear();
    }

    public static UserInfo login(String phone) {
        UserInfo user = new UserInfo();
        user.setToken("token-1");
        user.setPhone(phone);
        UserHelper.getInstance().saveUserInfo(user);
        return user;
    }

    /**
     * Replaces a singleton kept in a static field by a new instance (of type, or none), made for
     * this test's app.
     */
    public static void renew(Class<?> holder, String field, Class<?> type) throws Exception {
        Field f = holder.getDeclaredField(field);
        f.setAccessible(true);
        Object instance = null;
        if (type != null) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        }
        f.set(null, instance);
    }

    public static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
