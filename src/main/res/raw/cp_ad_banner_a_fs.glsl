precision mediump float;
uniform sampler2D u_texture0;
uniform vec2 u_resolution;
uniform float u_time;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_texture0, v_texCoord);
    gl_FragColor = vec4(color.rgb * color.a, color.a);
}
