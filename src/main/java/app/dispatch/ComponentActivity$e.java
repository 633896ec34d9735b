package app.dispatch;

/** Stands for androidx.activity.ComponentActivity's own ActivityResultRegistry (its inner class e). */
public abstract class ComponentActivity$e extends ActivityResultRegistry {
}
