/*
 * Caches Retrofit service proxies and repositories by their class, so every request for one class
 * returns the same object. Both public methods are synchronized on this manager, so when two
 * threads ask for a new class at once, only one instance is created. Repositories are built by
 * reflection and receive this manager, so they can fetch services themselves.
 */
package com.torroren.networklib.integration;

import android.support.annotation.NonNull;

import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Makes each Retrofit service and each repository once and shares it afterwards.
 */
public class RepositoryManager implements IRepositoryManager {

    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, IModel> mRepositories = new HashMap<>();

    public RepositoryManager(@NonNull Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public synchronized <T> T createRetrofitService(@NonNull Class<T> service) {
        Object instance = mServices.get(service);
        // A failed create throws before put, so nothing is cached and the next call tries again.
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        // This cast cannot fail, because each entry is stored under its own class.
        return service.cast(instance);
    }

    @NonNull
    @Override
    public synchronized <T extends IModel> T createRepository(@NonNull Class<T> repository) {
        IModel instance = mRepositories.get(repository);
        if (instance == null) {
            instance = newRepository(repository);
            mRepositories.put(repository, instance);
        }
        return repository.cast(instance);
    }

    private <T extends IModel> T newRepository(Class<T> repository) {
        try {
            // Accepts a single parameter whose type IRepositoryManager can be assigned to, that is
            // IRepositoryManager or Object. The order of getDeclaredConstructors is unspecified,
            // so if several constructors match, any of them may be chosen.
            for (Constructor<?> constructor : repository.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isAssignableFrom(IRepositoryManager.class)) {
                    constructor.setAccessible(true);
                    return repository.cast(constructor.newInstance(this));
                }
            }
            // Throws NoSuchMethodException when the class has no no-argument constructor. That
            // exception, like any failure inside a constructor, becomes the IllegalStateException
            // below, and nothing is cached.
            Constructor<T> constructor = repository.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create repository " + repository.getName(), e);
        }
    }
}
