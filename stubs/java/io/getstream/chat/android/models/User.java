/*
 * Stand-in for Stream Chat's user model: an id and a name; users are equal by id.
 */
package io.getstream.chat.android.models;

import java.util.Objects;

public final class User {
    private final String id;
    private final String name;

    private User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Users are equal by id alone here, while Stream Chat's User is a data class compared on
        // all its fields.
        return o instanceof User && Objects.equals(id, ((User) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public static final class Builder {
        private String id;
        private String name;

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public User build() {
            return new User(id, name);
        }
    }
}
