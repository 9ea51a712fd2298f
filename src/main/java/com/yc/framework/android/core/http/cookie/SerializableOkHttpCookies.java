/*
 * Wraps an OkHttp Cookie so it can be stored with Java serialization: the Cookie fields are
 * transient, and writeObject writes the cookie's attributes one by one instead. readObject reads
 * them back in the same order and rebuilds a Cookie into clientCookies. getCookies returns that
 * rebuilt cookie when it is present, and otherwise the one passed to the constructor.
 */
package com.yc.framework.android.core.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 使用okHttp序列化Cookie
 */
public class SerializableOkHttpCookies implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * After deserialization this field stays null, because transient fields are not restored, so
     * getCookies uses clientCookies then.
     */
    private transient final Cookie cookies;
    private transient Cookie clientCookies; // 反序列化得到的cookie

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }


    /**
     * The nine values must be written in exactly the order readObject reads them: name, value,
     * expiry, domain and path, then the secure, httpOnly, hostOnly and persistent flags.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // persistent 标记，读取后不再使用
        objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt);

        // A hostOnly cookie is rebuilt with hostOnlyDomain so that it keeps matching only the
        // exact host and not its subdomains.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }
        builder = builder.path(path);
        if (secure) {
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }
        clientCookies = builder.build();
    }
}
