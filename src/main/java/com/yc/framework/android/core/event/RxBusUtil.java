package com.yc.framework.android.core.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <ul>
 * <strong>Application中请加入以下代码，防止内存泄露</strong>
 * <li>@Override</li>
 * <li>public void onTerminate() {</li>
 * <li>super.onTerminate();</li>
 * <li>RxBusUtil.getInstance().clear();</li>
 * <li>}</li>
 * </ul>
 */
public class RxBusUtil {
    /**
     * Keyed by event class. Each register call adds its own subject, so one class can have many
     * subscribers. The lists are plain ArrayLists.
     */
    private ConcurrentHashMap<Object, List<Subject>> mapSubject;

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    private static volatile RxBusUtil INSTANCE;

    private RxBusUtil() {
        mapSubject = new ConcurrentHashMap<>();
    }

    public static RxBusUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (RxBusUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RxBusUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 注册单一类型
     * @param tClass 事件类型
     * @param <T> 事件类型
     * @return 根据需要进行threadMode配置,然后订阅
     */
    public synchronized <T> Observable<T> register(Class<T> tClass) {
        // Every call creates a new subject. Callers must keep the returned Observable to pass to
        // unregister with the same class.
        List<Subject> subjectList = mapSubject.get(tClass);
        if (null == subjectList) {
            // Copied on write, so post may run over it while subscribers register or unregister.
            subjectList = new CopyOnWriteArrayList<>();
            mapSubject.put(tClass, subjectList);
        }
        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * 注销事件
     * @param tClass 注册时相同的tClass
     * @param observable 注册实例
     * @param <T> 事件类型
     */
    public synchronized <T> void unregister(Class<T> tClass, Observable observable) {
        List<Subject> subjectList = mapSubject.get(tClass);
        if (null != subjectList) {
            // Removal matches the exact object returned by register. An emptied list drops its
            // key, so post then finds nothing.
            subjectList.remove(observable);
            if (subjectList.isEmpty()) {
                this.mapSubject.remove(tClass);
            }
        }
    }

    /**
     * 发送事件
     * @param object 事件
     */
    public void post(Object object) {
        // Lookup uses the exact runtime class, so a subclass instance does not reach subscribers
        // of its superclass. A null event throws here.
        List<Subject> subjectList = mapSubject.get(object.getClass());
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                subject.onNext(object);
            }
        }
    }

    /**
     * 将mapSubject中所有消息移除
     */
    public void clear() {
        // Subjects are dropped without being completed. Existing subscribers stop receiving events
        // but get no completion signal.
        if (this.mapSubject.isEmpty()) {
            return;
        }
        this.mapSubject.clear();
    }
}
