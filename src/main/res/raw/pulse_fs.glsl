precision mediump float;
uniform sampler2D u_texture0;
uniform vec2 u_resolution;
uniform float u_time;
varying vec2 v_texCoord;

uniform sampler2D u_texture1;

void main() {
    vec4 color = texture2D(u_texture0, v_texCoord);
    vec4 overlay = texture2D(u_texture1, v_texCoord);
    float pulse = 0.5 + 0.5 * sin(u_time * 3.0);
    gl_FragColor = mix(color, overlay, overlay.a * pulse);
}
