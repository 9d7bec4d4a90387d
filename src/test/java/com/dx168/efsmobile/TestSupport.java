package com.dx168.efsmobile;

import com.baidao.data.qh.UserInfo;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.MockWebServer;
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

    /**
     * Points the domains at a new local server (product environment, this flavor).
     */
    public static MockWebServer server(ServerDomainType... types) throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        for (ServerDomainType type : types) {
            String old = DXDomainConfig.PRODUCT_HSZXG.put(type, server.url("/").toString());
            if (!saved.containsKey(type)) {
                saved.put(type, old);
            }
        }
        ApiFactory.clear();
        return server;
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
     * Undoes server() and immediateRx(), idles the main looper and opens the click guard.
     */
    public static void reset() {
        for (Map.Entry<ServerDomainType, String> entry : saved.entrySet()) {
            DXDomainConfig.PRODUCT_HSZXG.put(entry.getKey(), entry.getValue());
        }
        saved.clear();
        ApiFactory.clear();
        RxJavaHooks.reset();
        rx.android.plugins.RxAndroidPlugins.getInstance().reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        openClickGuard();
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
